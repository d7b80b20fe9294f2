// Stands in for a library internal merged into the app (gms measurement log channel); reached by no job.
package app.tasks;

public class LogChannel {
    public void print(String message) {
    }

    public void printOne(Object arg, String message) {
    }

    public void printTwo(Object arg1, Object arg2, String message) {
    }

    public void printThree(String message, Object arg1, Object arg2, Object arg3) {
    }
}

// Stand-in for the holder of an open-helper under an R8 name (TaskRunnable default case); no job reaches it.
package storage;

public class DatabaseHolder {

    public Object helper;
}

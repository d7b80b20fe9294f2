// Stands in for a library internal merged into the app (a Room/sqlite setup step (unsure library)); reached by no job.
package app.dbsetup;

public class SetupStep {
}

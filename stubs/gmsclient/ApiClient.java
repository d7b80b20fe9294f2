// Stands in for a library internal merged into the app (gms Api.Client); reached by no job.
package gmsclient;

public interface ApiClient {
}

// Stands in for a library internal merged into the app (play-services-ads helper state); reached by no job.
package adsutil;

public class HelperState {
}

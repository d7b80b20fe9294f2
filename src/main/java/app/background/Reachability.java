package app.background;

/**
 * Network reachability status
 */
public enum Reachability {
  UNREACHABLE,
  REACHABLE
}

package jp.co.sydeza.shopping;

/**
 * App-wide lifecycle states, set by SydezaAppStateManager from activity callbacks.
 */
public enum AppState {
    InBackground,
    Launched,
    InForeground,
    BecomeActive
}

package h3;

/** Deletes every reminder. */
public final class DbNotifyClear {
}

package billing;

/**
 * Passed to the billing client in ClientFactory; it adds no overrides.
 */
public final class NoOpBillingListener extends u4.e.g_2 {
}

package billing;

/**
 * Passed to the billing client in ClientFactory; it adds no overrides.
 */
public final class NoOpBillingListener extends org.solovyev.android.checkout.Billing.g_2 {
}

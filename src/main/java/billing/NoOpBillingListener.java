package billing;

/**
 * Passed to the billing client in ClientFactory. It gives no public key: the library needs a
 * non-empty text, and "none" is no key, so its own verification can verify, and so grant, no
 * purchase.
 */
public final class NoOpBillingListener extends org.solovyev.android.checkout.Billing.DefaultConfiguration {
  @Override
  public String getPublicKey() {
    return "none";
  }
}

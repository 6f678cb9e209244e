package billing;

public enum ProductType {
  PRO("burntit_pro"),
  PRO_DISCOUNT_10("burntit_pro_discount_10"),
  PRO_DISCOUNT_25("burntit_pro_discount_25"),
  PRO_DISCOUNT_33("burntit_pro_discount_33"),
  PRO_DISCOUNT_50("burntit_pro_discount_50");

  /**
   * Passed to the billing library when PurchaseLauncher starts a purchase.
   */
  public final String sku;

  ProductType(String sku) {
    this.sku = sku;
  }
}

/*
 * Groups the products that unlock pro, collecting their SKU strings once, in the constructor.
 */
package billing;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** The products that grant pro: the pro product and each of its discounts. */
public enum ProductGroup {
    PRO(ProductType.PRO, ProductType.PRO_DISCOUNT_10, ProductType.PRO_DISCOUNT_25, ProductType.PRO_DISCOUNT_33, ProductType.PRO_DISCOUNT_50);

    /**
     * LinkedHashSet keeps the SKUs in the order listed and drops any duplicate SKU.
     */
    public final Set<String> skus = new LinkedHashSet<>();

    ProductGroup(ProductType... products) {
        // Copies the SKUs of the constructor's arguments, in order, into this constant's set.
        for (ProductType product : Arrays.asList(products)) skus.add(product.sku);
    }
}

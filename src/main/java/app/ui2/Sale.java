/*
 * Lists the sale offers as enum constants, each carrying its discount percent.
 */
package app.ui2;

import java.util.Arrays;
import java.util.List;

/** The sale offers; the stored pro_sale_size indexes percents. */
public enum Sale {
    SALE_10(10), SALE_16(16), SALE_25(25), SALE_33(33), SALE_50(50);

    /**
     * Follows declaration order, so index 0 is SALE_10 and 2 is SALE_25; an index of 5 or more is
     * past the end.
     */
    public static final List<Sale> percents = Arrays.asList(values());

    public final int percent;

    Sale(int percent) {
        this.percent = percent;
    }
}

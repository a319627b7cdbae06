/* Stand-in for the maker's product router service: the product type, from the system property globalsurf.productType. */
package com.fenrorex.bridge.arouterservice.common;

public class ProductArouterServer {
    public static int getProductType() {
        return Integer.getInteger("globalsurf.productType", 0);
    }
}

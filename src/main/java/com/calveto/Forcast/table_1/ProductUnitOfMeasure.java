/*
 * Holds one unit of measure, linked to a product by item code, with a price.
 */
package com.calveto.Forcast.table_1;

public class ProductUnitOfMeasure
{
    String productItemCode;
    String name;
    double priceWithTax;
}

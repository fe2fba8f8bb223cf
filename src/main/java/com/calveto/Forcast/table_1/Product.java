/*
 * Holds a product's item code and name with its units of measure.
 */
package com.calveto.Forcast.table_1;

import java.util.ArrayList;

public class Product
{
    String itemCode;
    String name;

    ArrayList<ProductUnitOfMeasure> unitOfMeasures;
}

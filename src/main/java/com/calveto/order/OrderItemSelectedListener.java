/*
 * Callback that reports a list position together with whether that item is now selected.
 */
package com.calveto.order;

public interface OrderItemSelectedListener
{
    public void orderItemSelected(int position, boolean selected);
}

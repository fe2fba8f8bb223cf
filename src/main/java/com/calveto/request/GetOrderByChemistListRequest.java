package com.calveto.request;

import android.content.Context;

/**
 * Description: get order list request
 *
 */
public class GetOrderByChemistListRequest extends BaseRequest {

    /**
     * Declares no properties of its own, so the body holds only what BaseRequest supplies.
     */
    public GetOrderByChemistListRequest(Context pContext) {
        super(pContext);
    }
}

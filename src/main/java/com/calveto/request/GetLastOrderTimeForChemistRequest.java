/*
 * Adds no fields of its own and only passes the Context to BaseRequest.
 */
package com.calveto.request;

import android.content.Context;

public class GetLastOrderTimeForChemistRequest extends BaseRequest {


    public GetLastOrderTimeForChemistRequest(Context pContext) {
        super(pContext);
    }
}

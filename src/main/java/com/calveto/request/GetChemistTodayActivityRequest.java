/*
 * Declares no fields or accessors of its own; its constructor only passes the context to
 * BaseRequest.
 */
package com.calveto.request;

import android.content.Context;

public class GetChemistTodayActivityRequest extends BaseRequest {

    public GetChemistTodayActivityRequest(Context pContext) {
        super(pContext);
    }

}

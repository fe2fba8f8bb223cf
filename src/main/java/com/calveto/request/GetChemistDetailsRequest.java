/*
 * Adds nothing to its base class; chemist id and code come from GetChemistDetailsRequestBase.
 */
package com.calveto.request;

import android.content.Context;

public class GetChemistDetailsRequest extends GetChemistDetailsRequestBase {

    public GetChemistDetailsRequest(Context pContext) {
        super(pContext);
    }

}

/*
 * Reply body carrying a list of notices under the JSON key "NoticeBeanList", beside BaseResponse's
 * fields; keys the class does not know are skipped on read.
 */
package com.calveto.response;

import com.calveto.response.beans.NoticeBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNoticeListResponse extends BaseResponse {

    /**
     * Stays null when the reply has no "NoticeBeanList" key.
     */
    private List<NoticeBean> mNoticeBeanList;

    @JsonGetter("NoticeBeanList")
    @JsonWriteNullProperties
    public List<NoticeBean> getNoticeBeanList() {
        return mNoticeBeanList;
    }

    @JsonSetter("NoticeBeanList")
    public void setNoticeBeanList(List<NoticeBean> pNoticeBeanList) {
        mNoticeBeanList = pNoticeBeanList;
    }
}

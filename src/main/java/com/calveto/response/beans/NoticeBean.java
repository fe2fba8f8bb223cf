/*
 * Carries one notice between JSON and Java objects. Jackson reads and writes each field under the
 * key held in the matching JS_ constant, and each getter and setter name the same constant, so one
 * edit renames a key in both directions. Unknown keys in incoming JSON are skipped instead of
 * failing the read, and no method checks or converts any value.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeBean implements Serializable {

    /**
     * These are public so other code can refer to the same key names; changing a value changes the
     * wire name for both reading and writing.
     */
    public static final String JS_IS_DESCRIPTION_UNICODE = "IsDescriptionUnicode";
    public static final String JS_IS_TITLE_UNICODE = "IsTitleUnicode";
    public static final String JS_PRIORITY = "Priority";
    public static final String JS_NOTICE_END_DATE = "NoticeEndDate";
    public static final String JS_NOTICE_START_DATE = "NoticeStartDate";
    public static final String JS_DESCRIPTION = "Description";
    public static final String JS_TITLE = "Title";
    public static final String JS_NOTICE_ID = "NoticeId";

    /**
     * Primitive booleans, so a missing key leaves false and the getter can never report an absent
     * value, unlike the wrapper fields below, which stay null until set.
     */
    private boolean mIsDescriptionUnicode;
    private boolean mIsTitleUnicode;
    private Integer mPriority;
    /**
     * Both dates are plain strings, so their format is whatever the sender supplied; nothing here
     * parses them or checks that the end date comes after the start date.
     */
    private String mNoticeEndDate;
    private String mNoticeStartDate;
    private String mDescription;
    private String mTitle;
    private Long mNoticeId;

    @JsonGetter(JS_IS_DESCRIPTION_UNICODE)
    @JsonWriteNullProperties
    public boolean getIsDescriptionUnicode() {
        return mIsDescriptionUnicode;
    }

    @JsonSetter(JS_IS_DESCRIPTION_UNICODE)
    public void setIsDescriptionUnicode(boolean pIsDescriptionUnicode) {
        mIsDescriptionUnicode = pIsDescriptionUnicode;
    }

    @JsonGetter(JS_IS_TITLE_UNICODE)
    @JsonWriteNullProperties
    public boolean getIsTitleUnicode() {
        return mIsTitleUnicode;
    }

    @JsonSetter(JS_IS_TITLE_UNICODE)
    public void setIsTitleUnicode(boolean pIsTitleUnicode) {
        mIsTitleUnicode = pIsTitleUnicode;
    }

    @JsonGetter(JS_PRIORITY)
    @JsonWriteNullProperties
    public Integer getPriority() {
        return mPriority;
    }

    @JsonSetter(JS_PRIORITY)
    public void setPriority(Integer pPriority) {
        mPriority = pPriority;
    }

    @JsonGetter(JS_NOTICE_END_DATE)
    @JsonWriteNullProperties
    public String getNoticeEndDate() {
        return mNoticeEndDate;
    }

    @JsonSetter(JS_NOTICE_END_DATE)
    public void setNoticeEndDate(String pNoticeEndDate) {
        mNoticeEndDate = pNoticeEndDate;
    }

    @JsonGetter(JS_NOTICE_START_DATE)
    @JsonWriteNullProperties
    public String getNoticeStartDate() {
        return mNoticeStartDate;
    }

    @JsonSetter(JS_NOTICE_START_DATE)
    public void setNoticeStartDate(String pNoticeStartDate) {
        mNoticeStartDate = pNoticeStartDate;
    }

    @JsonGetter(JS_DESCRIPTION)
    @JsonWriteNullProperties
    public String getDescription() {
        return mDescription;
    }

    @JsonSetter(JS_DESCRIPTION)
    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    @JsonGetter(JS_TITLE)
    @JsonWriteNullProperties
    public String getTitle() {
        return mTitle;
    }

    @JsonSetter(JS_TITLE)
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    @JsonGetter(JS_NOTICE_ID)
    @JsonWriteNullProperties
    public Long getNoticeId() {
        return mNoticeId;
    }

    @JsonSetter(JS_NOTICE_ID)
    public void setNoticeId(Long pNoticeId) {
        mNoticeId = pNoticeId;
    }

}

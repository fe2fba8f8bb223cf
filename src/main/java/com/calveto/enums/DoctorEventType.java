package com.calveto.enums;

/**
 * The Enum DoctorEventType.
 */
public enum DoctorEventType {
    
    /** The doctor's date of birth. */
    DOCTOR_DATE_OF_BIRTH,
    
    /** The doctor's date of marriage. */
    DOCTOR_DATE_OF_MARRIAGE,
    
    /** The date of birth of the doctor's spouse. */
    DOCTOR_SPOUSE_DATE_OF_BIRTH,
    
    /** The date of birth of the doctor's child. */
    DOCTOR_CHILD_DATE_OF_BIRTH,
    
    /** The OTHERS. */
    OTHERS;
    
    /**
     * Find by value.
     *
     * @param enumValue the constant name
     * @return the matching event type, or null
     */
    public static DoctorEventType findByValue(String enumValue) {
        // Matches the exact, case-sensitive constant name. A null, empty or unknown string returns
        // null instead of throwing as valueOf does, so callers must check for null.
        for (DoctorEventType value : DoctorEventType.values()) {
            if (value.name().equals(enumValue)) {
                return value;
            }
        }
        return null;
    }
}

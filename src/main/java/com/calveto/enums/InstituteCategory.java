package com.calveto.enums;

/**
 * The Enum InstituteCategory.
 */
public enum InstituteCategory {
    
    /** The Medical college. */
    MEDICAL_COLLEGE,
    
    /** The General Hospital. */
    GENERAL_HOSPITAL,
    
    /** The Private hospital. */
    PRIVATE_HOSPITAL,
    
    /** The Sadar hospital. */
    SADAR_HOSPITAL,
    
    /** The CLINIC. */
    CLINIC,
    
    /** The THC. */
    THC;
    
    /**
     * Find by value.
     *
     * @param enumValue the constant name
     * @return the matching institute category, or null
     */
    public static InstituteCategory findByValue(String enumValue) {
        // Compares against constant names exactly, so "clinic" does not match CLINIC. Callers must
        // handle the null returned for null or unmatched input.
        for (InstituteCategory value : InstituteCategory.values()) {
            if (value.name().equals(enumValue)) {
                return value;
            }
        }
        return null;
    }
}

package com.calveto.enums;

/**
 * The Enum DoorType.
 */
public enum DoorType {
    
    /** The INDOOR. */
    INDOOR,
    
    /** The OUTDOOR. */
    OUTDOOR,
    
    /** The EMERGENCY. */
    EMERGENCY;
    
    /**
     * Find by value.
     *
     * @param enumValue the constant name
     * @return the matching door type, or null
     */
    public static DoorType findByValue(String enumValue) {
        // Exact, case-sensitive name match. Null or unknown input yields null rather than the
        // exception valueOf throws.
        for (DoorType value : DoorType.values()) {
            if (value.name().equals(enumValue)) {
                return value;
            }
        }
        return null;
    }
}

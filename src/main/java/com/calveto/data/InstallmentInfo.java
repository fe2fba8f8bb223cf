package com.calveto.data;

/**
 * What InstallmentSelectionListener is told when an installment is chosen.
 */
public class InstallmentInfo {
}

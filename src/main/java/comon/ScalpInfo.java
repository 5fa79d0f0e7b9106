/*
 * Holds the fixed output channel count that loops across the app run to.
 */
package comon;

public class ScalpInfo {
    /**
     * Number of output channels in use; ouputFreqFragment and delayGroupLinkActivity hold exactly
     * this many buttons and rows.
     */
    public static final int OUT_CH_MAX_USE = 14;
}

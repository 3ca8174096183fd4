/*
 * The analysis modes that a BarcodeAnalyzer can be set to.
 */
package unnamed;

public enum AnalysisMode {
    NORMAL,
    UNRESTRICTED
}

// Stand-in for Play services measurement internals: a supplier (zza() gives the value). App objects
// such as AppUtils and VersionInfo implement it.
package y6;

public interface l0_2 {
    Object zza();
}

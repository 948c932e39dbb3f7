/*
 * Evaluates one segment of a cardinal spline with tension S. The four constant rows form the basis
 * matrix, and the cubic is evaluated in Horner form. The curve passes through p1 at u = 0 and p2
 * at u = 1, with p0 and p3 only setting the slopes.
 */
package com.bridabex.personal.ui.graph

object CatmullRomSplineInterpolator {
    /**
     * The tangent at p1 is S·(p2 − p0). 0.5 gives classic Catmull-Rom, so 0.4 gives a slightly
     * flatter curve.
     */
    private const val S = 0.4f

    /**
     * Row k holds the coefficients of u^(k−1). Each row of M2 to M4 sums to zero, and M1 picks out
     * p1.
     */
    private const val M11 = 0f
    private const val M12 = 1f
    private const val M13 = 0f
    private const val M14 = 0f

    private const val M21 = -S
    private const val M22 = 0f
    private const val M23 = S
    private const val M24 = 0f

    private const val M31 = 2 * S
    private const val M32 = S - 3
    private const val M33 = 3 - 2 * S
    private const val M34 = -S

    private const val M41 = -S
    private const val M42 = 2 - S
    private const val M43 = S - 2
    private const val M44 = S

    // Evaluates the spline segment between p1 and p2 at parameter u (0..1), with tension S.
    fun interpolateSpline(
        u: Float,
        p0: Float,
        p1: Float,
        p2: Float,
        p3: Float
    ): Float {
        // For collinear points 0, 1, 2, 3 at u = 0.5, the coefficients are −0.4, 0.6, 0.8 and 1,
        // which gives −0.05 + 0.15 + 0.4 + 1 = 1.5, the midpoint.
        return ((((M41 * p0 + M42 * p1 + M43 * p2 + M44 * p3) * u
                + (M31 * p0 + M32 * p1 + M33 * p2 + M34 * p3)) * u
                + (M21 * p0 + M22 * p1 + M23 * p2 + M24 * p3)) * u
                + (M11 * p0 + M12 * p1 + M13 * p2 + M14 * p3))
    }
}

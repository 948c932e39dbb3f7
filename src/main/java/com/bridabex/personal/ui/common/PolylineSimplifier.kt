/*
 * Simplifies a polyline by recursive splitting. simplify finds the interior point farthest from
 * the chord between the first and last points, measured by perpendicularDistance, then either
 * splits there or keeps only the two endpoints.
 */
package com.bridabex.personal.ui.common

import android.graphics.PointF
import kotlin.math.hypot

object PolylineSimplifier {

    fun simplify(pointList: List<PointF>, epsilon: Float): List<PointF> {
        // Lists with zero or one point are returned as the same list.
        if (pointList.size < 2) return pointList

        var maxDistance = 0f
        var index = 0
        val end = pointList.size - 1
        for (i in 1 until end) {
            val distance = perpendicularDistance(pointList[i], pointList[0], pointList[end])
            if (distance > maxDistance) {
                maxDistance = distance
                index = i
            }
        }

        return if (maxDistance > epsilon) {
            val recursiveResults1 = simplify(pointList.take(index + 1), epsilon)
            val recursiveResults2 = simplify(pointList.drop(index), epsilon)
            val result = arrayListOf<PointF>()
            // The split point ends the first half and starts the second, so it is dropped once
            // here to avoid a duplicate.
            result.addAll(recursiveResults1.dropLast(1))
            result.addAll(recursiveResults2)
            if (result.size < 2) {
                throw RuntimeException("Problem assembling output")
            }
            result
        } else {
            // Every interior point lies within epsilon of the chord, so only the endpoints remain.
            arrayListOf(pointList.first(), pointList.last())
        }
    }

    private fun perpendicularDistance(pt: PointF, lineStart: PointF, lineEnd: PointF): Float {
        var dx = lineEnd.x - lineStart.x
        var dy = lineEnd.y - lineStart.y

        val mag = hypot(dx, dy)
        // If the endpoints coincide, the direction stays zero and the result is the plain distance
        // from lineStart.
        if (mag > 0f) {
            dx /= mag; dy /= mag
        }
        val pvx = pt.x - lineStart.x
        val pvy = pt.y - lineStart.y

        val pvdot = dx * pvx + dy * pvy

        val dsx = pvdot * dx
        val dsy = pvdot * dy
        val ax = pvx - dsx
        val ay = pvy - dsy
        return hypot(ax, ay)
    }
}

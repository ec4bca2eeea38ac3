/*
 * Sorts ranked player results by rank in ascending order, so lower ranks come first.
 */
package com.solbelio.app

import com.solbelio.app.models.RankedPlayerResult

class RankComparator : Comparator<RankedPlayerResult> {
    override fun compare(p1: RankedPlayerResult, p2: RankedPlayerResult): Int {
        return compareValues(p1.rank, p2.rank)
    }
}

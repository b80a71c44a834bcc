/*
 * Turns a list of subscriptions into Companion tiles sorted by default ordering. buildCompanion
 * skips any subscription that has a parentCode. Most remaining subscriptions go through
 * initializeCompanion, which looks up the icon by tile image name and loads a param list from
 * SubscriptionParamRepo. Two cases, code "tapao" and segue "showAcademicCalendar", are built
 * inline with a fixed drawable and no param list. The finished list is then sorted by ordering,
 * lowest first.
 */
package my.solvovio.earlyedition.dto.companion

import android.content.Context

import java.util.Collections

import junit.framework.Assert

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.Subscription
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionParamRepo

class GeneralCompanion {
    fun buildCompanion(context: Context, subList: List<Subscription>): List<Companion> {
        val companionList = ArrayList<Companion>()

        for (subscription in subList) {
            // Only top-level subscriptions become companions
            if (subscription.parentCode != null)
                continue
            // Branches are tried in order, and the tapao test checks the code rather than the
            // segue identifier, so a tapao subscription whose segue matches one of the five checks
            // above gets the generic initializeCompanion build instead.
            if (subscription.getSegueIdentifier() == "SOLVOVIOPay") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "openLink") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "wallet") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "attendance") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "showEvents") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getCode() == "tapao") {
                val companion = Companion()
                companion.setCode(subscription.getCode())
                companion.setTitle(subscription.getModuleName())
                // The !! throws a NullPointerException when the subscription has no default
                // ordering, and this aborts the whole build rather than skipping the one entry.
                val defaultOrdering: Int = Integer.valueOf(subscription.getDefaultOrdering()!!).toInt()
                companion.setOrdering(defaultOrdering)
                // Uses a fixed drawable instead of the subscription's tile image name, and no
                // param list is set on this companion.
                companion.setIcon(R.drawable.tapao_bg)
                companion.setSegueIdentifier(subscription.getSegueIdentifier())
                companionList.add(companion)
            } else if (subscription.getSegueIdentifier() == "StudentFinance") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "myCourse") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "solvovioExpert") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "myAppraisal") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "showTravelClaim") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "showWeb") {
                companionList.add(initializeCompanion(subscription, context))
            } else if (subscription.getSegueIdentifier() == "showAcademicCalendar") {
                val companion = Companion()
                companion.setCode(subscription.getCode())
                companion.setTitle(subscription.getModuleName())
                val defaultOrdering: Int = Integer.valueOf(subscription.getDefaultOrdering()!!).toInt()
                companion.setOrdering(defaultOrdering)
                companion.setIcon(R.drawable.tile_acad_cal)
                companion.setSegueIdentifier(subscription.getSegueIdentifier())
                companionList.add(companion)
            } else {
                companionList.add(initializeCompanion(subscription, context))
            }
        }
        // Sorts ascending by ordering, so orderings 3, 1, 2 come out as 1, 2, 3. Collections.sort
        // is stable, so companions with equal ordering keep the order they had in subList.
        Collections.sort(companionList, Comparator<Companion> { companion1, companion2 ->
            when {
                companion1.ordering == companion2.ordering -> 0
                companion1.ordering > companion2.ordering -> 1
                else -> -1
            }

        })
        return companionList
    }


    /**
     * Builds the generic tile. The two !! operators throw when the tile image name or the code is
     * null, and the code is also the key for the param lookup.
     */
    private fun initializeCompanion(s: Subscription, context: Context): Companion {
        val companion = Companion()
        companion.setCode(s.getCode())
        companion.setTitle(s.getModuleName())
        val defaultOrdering: Int = Integer.valueOf(s.getDefaultOrdering()!!).toInt()

        companion.setOrdering(defaultOrdering)
        companion.setIcon(getDrawable(context, s.getTileImageName()!!))
        companion.setSegueIdentifier(s.getSegueIdentifier())
        companion.setParamList(SubscriptionParamRepo.getSubscriptionParamList(s.getCode()!!))
        return companion
    }

    private fun getDrawable(context: Context, name: String): Int {
        Assert.assertNotNull(context)
        Assert.assertNotNull(name)
        // getIdentifier returns 0 when no drawable with this name exists in the app package, so an
        // unknown tile image name yields an icon id of 0 rather than an error.
        return context.getResources().getIdentifier(name,
                "drawable", context.getPackageName())
    }
}

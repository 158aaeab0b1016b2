/*
 * Fixed lookup tables for the book products: billingMap turns a numeric index into a product ID,
 * billingMapList turns that ID into its grade and subject title, and billingListCombo names the
 * per-grade combo IDs. Every ID in billingMap is a key in billingMapList, so the lookups chain,
 * e.g. 7 gives "bk7_maths", which gives ["7", "Maths"].
 */
package com.raldebex.apptivevideos.inAppBilling

class BookBilling {
    companion object {
        /**
         * Indexes 1 to 15 run through grades 6, 7 and 8 with five subjects each; combos use 666,
         * 777 and 888, so a lookup for any index from 16 to 665 returns null.
         */
        val billingMap = mutableMapOf(
            //6th
            1 to "bk6_science",
            2 to "bk6_maths",
            3 to "bk6_geography",
            4 to "bk6_history",
            5 to "bk6_social_and_political_life",
            //7th
            6 to "bk7_science",
            7 to "bk7_maths",
            8 to "bk7_geography",
            9 to "bk7_history",
            10 to "bk7_social_and_political_life",
            //8th
            11 to "bk8_science",
            12 to "bk8_maths",
            13 to "bk8_geography",
            14 to "bk8_history",
            15 to "bk8_social_and_political_life",
            //combo
            666 to "bk6_combo",
            777 to "bk7_combo",
            888 to "bk8_combo",
        )

        /**
         * Each value is a two-element array: the grade as text first, then the display title.
         */
        val billingMapList = mutableMapOf(
            //6th
            "bk6_science" to arrayOf("6", "Science"),
            "bk6_maths" to arrayOf("6", "Maths"),
            "bk6_geography" to arrayOf("6", "Geography"),
            "bk6_history" to arrayOf("6", "History"),
            "bk6_social_and_political_life" to arrayOf("6", "Social and Political Life"),
            //7th
            "bk7_science" to arrayOf("7", "Science"),
            "bk7_maths" to arrayOf("7", "Maths"),
            "bk7_geography" to arrayOf("7", "Geography"),
            "bk7_history" to arrayOf("7", "History"),
            "bk7_social_and_political_life" to arrayOf("7", "Social and Political Life"),
            //8th
            "bk8_science" to arrayOf("8", "Science"),
            "bk8_maths" to arrayOf("8", "Maths"),
            "bk8_geography" to arrayOf("8", "Geography"),
            "bk8_history" to arrayOf("8", "History"),
            "bk8_social_and_political_life" to arrayOf("8", "Social and Political Life"),
            //combos
            "bk6_combo" to arrayOf("6", "All Subjects"),
            "bk7_combo" to arrayOf("7", "All Subjects"),
            "bk8_combo" to arrayOf("8", "All Subjects"),
        )

        /**
         * The IDs from the tables above whose title is "All Subjects".
         */
        val billingListCombo = listOf(
            "bk6_combo",
            "bk7_combo",
            "bk8_combo"
        )
    }
}

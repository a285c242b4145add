package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.R

object EnvironmentResolver {
    /**
     * The stored value wins whenever one exists, even if it is not one of the listed urls.
     */
    fun getBaseUrl(): String {
        // returns the base Url based on what is stored in SessionPreferences
        // if nothing is stored then it assumes to be using PROD environment and returns its corresponding url
        return SessionPreferences.getBaseUrl() ?: Environment.PROD.url
    }

    /**
     * The stored URL must exactly equal one entry's url, including the trailing slash. Otherwise
     * first() throws NoSuchElementException.
     */
    fun getCurrentEnvironment(): Environment {
        // Retrieves the current environment based on the saved string url
        getBaseUrl().let { baseUrl ->
            return Environment.values().first { it.url == baseUrl }
        }
    }
    
    /**
     * Enum class that contains the possible environments that we can pick from.
     * The url is in the format 'https://NAME.site.example/'
     *      where NAME is the environment corresponding to the url.
     */
    enum class Environment(displayName: String, url: String, logoRes: Int) {
        PROD ("Production",     "https://prod.site.example/",     R.drawable.work_zone_logo_prod),
        STAGE("Staging",        "https://stage.site.example/",    R.drawable.work_zone_logo_stage),
        TEST_1("Test 1",        "https://t1.site.example/",       R.drawable.work_zone_logo_t1),
        TEST_2("Test 2",        "https://t2.site.example/",       R.drawable.work_zone_logo_t2),
        TEST_3("Test 3",        "https://t3.site.example/",       R.drawable.work_zone_logo_t3),
        TEST_4("Test 4",        "https://t4.site.example/",       R.drawable.work_zone_logo_t4),
        TEST_5("Test 5",        "https://t5.site.example/",       R.drawable.work_zone_logo_t5),
        /**
         * This entry reuses the Test 5 logo.
         */
        TEST_5_SINGAPORE("Test 5 Singapore",
                                "https://t5-sg.site.example/",    R.drawable.work_zone_logo_t5),
        TEST_7("Test 7",        "https://t7.site.example/",       R.drawable.work_zone_logo_t7),
        ;
        
        /**
         * getCurrentEnvironment matches entries by url, so each url must be unique.
         */
        val url: String

        init {
            this.url = url
        }
    }
}

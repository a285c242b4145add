/*
 * Two emphasis levels: default and important.
 */
package au.com.lordaro.torrinix.android.view

enum class EmphasisLevel {
    DEFAULT, IMPORTANT
}

package au.com.lordaro.torrinix.android.core.util

/**
 * Marker interface for views attached to a [BasePresenter]
 */
interface BaseView

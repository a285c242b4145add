package au.com.lordaro.torrinix.android.view.recycleview

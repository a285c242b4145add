/*
 * Maps list data to a ListState. An error takes priority over emptiness, so a failed load with no
 * items yields Error, not Empty.
 */
package au.com.lordaro.torrinix.android.iras.list

import au.com.lordaro.torrinix.android.iras.mapper.IrasFormListMapper.IrasFormListData
import io.reactivex.functions.Function

internal object StateMapper : Function<IrasFormListData, ListState> {
  override fun apply(it: IrasFormListData): ListState = if (it.list2.hasError()) {
    ListState.Error(it.list2.error)
  } else if (it.list2.list.isEmpty()) {
    ListState.Empty
  } else {
    ListState.Content
  }
}

/*
 * Exposes the splash page list and the selected position as LiveData, starting in a default empty
 * state. A fetch posts a loading state, then reads the provider synchronously and posts a default
 * state at position 0. Selecting a page re-posts the current data with the new position.
 */
package com.bridabex.personal.presentation.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SplashScreenListViewModel @Inject constructor(
  private val dataProvider: SplashDataProvider
) : ViewModel() {
  val stateLiveData: MutableLiveData<SplashScreenListState> = MutableLiveData()

  init {
    stateLiveData.value =
      SplashScreenListDefaultState(data = emptyList(), selectedPosition = 0)
  }

  fun fetchSplashScreenList() {
    stateLiveData.value =
      SplashScreenListLoadingState(data = emptyList(), selectedPosition = 0)
    val splashScreenStateList = getSplashScreenStateList()
    stateLiveData.value = getListState(splashScreenStateList)
  }

  fun setSelected(position: Int) {
    // A null state gives a null list, which getListState turns into an error state with empty
    // data. The position is stored without any bounds check.
    val list = stateLiveData.value?.data
    stateLiveData.value = getListState(list, position)
  }

  // A missing list is reported as an error state with no data.
  private fun getListState(
    stateList: List<SplashScreenState>?,
    position: Int = 0
  ): SplashScreenListState {
    return if (stateList != null) {
      SplashScreenListDefaultState(
        data = stateList,
        selectedPosition = position
      )
    } else {
      SplashScreenListErrorState(
        errorMessage = "Failed to load splash screens",
        data = emptyList(),
        selectedPosition = position
      )
    }
  }

  private fun getSplashScreenStateList()= dataProvider.getSplashScreenStateList()
}

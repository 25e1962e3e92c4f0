/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package Ccom.gallabex.gdhfanyi.page1

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()

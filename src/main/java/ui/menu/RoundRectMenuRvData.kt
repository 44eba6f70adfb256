/*
 * Mutable menu state: the item list, a select-mode flag and the selected item number.
 */
package ui.menu

data class RoundRectMenuRvData<Data>(
    var roundRectMenuRvItems: List<RoundRectMenuRvItem<Data>> = mutableListOf(),
    var isSelectMode: Boolean = false,
    var selectedItem: Int = 0
)

package com.garravio.base.ui.base.adapter

import unnamed.DelegateManager
import unnamed.ViewHolderBase

/**
 * The adapter of the list screens: their items, shown through the item delegates of the manager,
 * with room for a header and a footer.
 */
open class AbsDelegationAdapter(list: List<Any?>, manager: DelegateManager) : ViewHolderBase(list, manager)

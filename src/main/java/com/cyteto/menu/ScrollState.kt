// Where the menu was scrolled to, kept in the view model's saved state while the screen is away.
package com.cyteto.menu

import java.io.Serializable

data class ScrollState(val scrollX: Int, val scrollY: Int) : Serializable

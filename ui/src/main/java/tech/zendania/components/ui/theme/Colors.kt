package tech.zendania.components.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Borders and text of controls that can't be used now. */
val Colors.disabled: Color get() = onSurface.copy(alpha = 0.38f)

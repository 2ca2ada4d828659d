package tech.zendania.components.presentation

/** What the user asks of a [ViewModel]. */
interface Action

/** One step of the work that an [Action] starts; folded into the state. */
interface Result

/** A one-off event for the screen, such as a navigation. */
interface Effect

/** The state a screen shows; it lives as long as its [ViewModel]. */
interface InfiniteState

package com.valmevio.notes.base

/** Marker of what a view model tells its screen. */
interface IUiState

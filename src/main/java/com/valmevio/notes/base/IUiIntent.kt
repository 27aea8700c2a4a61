package com.valmevio.notes.base

/** Marker of what a screen asks its view model to do. */
interface IUiIntent

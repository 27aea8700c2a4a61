package app.viewmodel

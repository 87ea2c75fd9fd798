package viewmodel

/** The view models' base under the name some view models use. */
typealias ViewModelBase = base.BaseViewModel

package viewmodel

typealias ViewModelBase = base.BaseViewModel

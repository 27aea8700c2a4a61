package operate

/**
 * An in-app event for the text-operation popups, named by its action ("dismissOperatePop").
 */
class OperateEvent(val action: String)

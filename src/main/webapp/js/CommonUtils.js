// Helpers the console's scripts share. Needs prototype.js (Ajax.Request).
var CommonUtils = {

    // False when an AJAX page answered INVALID_SESSION (the user is no longer signed in).
    // Takes the Ajax response (or its text).
    hasValidSession : function(response){
        var text = (response != null && response.responseText != null) ? response.responseText : String(response);
        return text.strip() != "INVALID_SESSION";
    },

    // A value the user keeps between visits (through common/AjaxAttributeActions.jsp), or defaultValue when unset.
    getCurrentUserMiscValue : function(name, defaultValue){
        var value = defaultValue;
        new Ajax.Request('common/AjaxAttributeActions.jsp', {
            asynchronous : false,
            method : 'post',
            parameters : {'action' : 'ajaxGetCurrentUserAttribute', 'attrName' : name},
            onSuccess : function(response){
                var text = response.responseText.strip();
                if(CommonUtils.hasValidSession(response) && text.length > 0){ value = text; }
            }
        });
        return value;
    },

    // Keeps a value for the user for the next visits.
    setCurrentUserMiscValue : function(name, value){
        new Ajax.Request('common/AjaxAttributeActions.jsp', {
            asynchronous : true,
            method : 'post',
            parameters : {'action' : 'ajaxSetCurrentUserAttribute', 'attrName' : name, 'attrValue' : value}
        });
    }
};

// YUI 2.9's DataTable (through the Selector utility it carries) looks up the global name Selector, which
// prototype.js, loaded after YUI on these pages, takes for its deprecated Selector class that no page uses.
if (window.YAHOO && YAHOO.util && YAHOO.util.Selector) { window.Selector = YAHOO.util.Selector; }
